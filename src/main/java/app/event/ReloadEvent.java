/*
 * Empty marker event; VideoListFragment treats it like RefreshEvent and rescans.
 */
package app.event;

public class ReloadEvent {
}
