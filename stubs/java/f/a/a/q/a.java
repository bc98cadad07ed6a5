// Stand-in for the theme engine's interface for an activity that names its theme.
package f.a.a.q;

public interface a {

    // The key of the current theme.
    String t();

    // The style resource of the current theme.
    int h();
}
