/*
 * Object encoder whose behaviour depends on the type given at construction. Type 1 writes a
 * Map.Entry as two fields through an a8.e_2 encoder, using descriptor d8.e_2.g for the key and
 * d8.e_2.h for the value; every other type throws a8.b_2 naming the value's class.
 */
package app.json.encode;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements a8.d_2 {
    public final int type;

    public MapEntryEncoder(int i) {
        this.type = i;
    }

    @Override
    public final void a(Object obj, Object dataEncoder) throws IOException {
        int i = this.type;
        // getCanonicalName returns null for anonymous and local classes, so the message can end in
        // "null".
        if (i == 0) {
            throw new a8.b_2("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        } else if (i != 1) {
            throw new a8.b_2("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        } else {
            // These casts assume type 1 receives only Map.Entry values and an a8.e_2 encoder;
            // anything else throws ClassCastException.
            Map.Entry entry = (Map.Entry) obj;
            a8.e_2 encoder = (a8.e_2) dataEncoder;
            encoder.f(d8.e_2.g, entry.getKey());
            encoder.f(d8.e_2.h, entry.getValue());
        }
    }
}
