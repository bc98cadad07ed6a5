package app;

/**
 * Told the sort option chosen in SortMenuDialog; the option and direction are already saved.
 */
public interface SortListener {
    void onSortCriteriaApplied(int sort, boolean ascendingChanged, boolean changed);
}
