// Stand-in for the ad SDK's mediation adapter source: there are no other ad networks here, so it offers none.
package f.g.b.d.h.a;

public class gb {
}
