package model;

/**
 * "No goals" row of the weekly check grid.
 */
public class EmptyListItem {
}
