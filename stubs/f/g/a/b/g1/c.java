// Stand-in for ExoPlayer's Allocator under its obfuscated name: passed through to createPeriod; nothing is allocated.
package f.g.a.b.g1;

public interface c {
}
