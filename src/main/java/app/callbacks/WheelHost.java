package app.callbacks;

/**
 * Host of WheelDialog (CalendarFragment); the dialog casts it back.
 */
public interface WheelHost {
}
