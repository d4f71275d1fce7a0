package app.model;

/**
 * Last row of the goal group list: start a goal with no preset name.
 */
public class FooterItem {
}
