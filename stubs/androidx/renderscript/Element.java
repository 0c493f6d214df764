// Stand-in for androidx.renderscript (build-tools renderscript-v8.jar): Element.
package androidx.renderscript;

/** The type of one cell of an allocation; only U8_4 (4 unsigned bytes, a 32-bit pixel) exists here. */
public class Element {
    private Element() {
    }

    /**
     * rs is ignored here; a real element belongs to that context.
     */
    public static Element U8_4(RenderScript rs) {
        return new Element();
    }
}
