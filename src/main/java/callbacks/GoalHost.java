package callbacks;

/**
 * Host of GoalMainAdapter (StaticGoalMainActivity); GoalClickListener casts it back.
 */
public interface GoalHost {
}
