package app.captions;

import f.g.a.b.z;

/** Factory providing {@link Id3Decoder} for ID3 metadata */
public final class Id3DecoderFactory implements f.g.a.b.b1.d {

  @Override
  public f.g.a.b.b1.c a(z format) {
    // The same shared instance is returned for every format.
    return Id3Decoder.INSTANCE;
  }

  @Override
  public boolean b(z format) {
    // Accepts only an exact, case-sensitive match.
    return "application/id3".equals(format.n);
  }
}
