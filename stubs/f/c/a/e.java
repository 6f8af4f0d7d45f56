// Stand-in for mobile-ffmpeg's StatisticsCallback under its obfuscated name: a(statistics) = apply.
package f.c.a;

public interface e {
    void a(d statistics);
}
