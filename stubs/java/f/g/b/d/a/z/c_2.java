// Stand-in for the ad SDK's start-up listener: told once start-up is complete.
package f.g.b.d.a.z;

public interface c_2 {

    void a(b status);
}
