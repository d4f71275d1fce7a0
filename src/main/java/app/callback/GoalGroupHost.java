package app.callback;

/**
 * Host of GoalGroupAdapter (GoalGroupActivity); its click listeners cast it back.
 */
public interface GoalGroupHost {
}
