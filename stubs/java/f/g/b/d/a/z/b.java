// Stand-in for the ad SDK's start-up status: holds nothing, as there are no ad networks to start.
package f.g.b.d.a.z;

public class b {
}
