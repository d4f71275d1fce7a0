package model;

/**
 * Weekday header row of the weekly check grid.
 */
public class EmptyWeekItem {
}
