package thermal;

/**
 * Part of the stand-in for the ESC/POS printing library: the Java charset text is encoded in, and
 * the number of the printer's matching code page.
 */
public class CharsetEncoding {
    private final String name;
    private final int codePage;

    public CharsetEncoding(String name, int codePage) {
        this.name = name;
        this.codePage = codePage;
    }

    public String getName() {
        return name;
    }

    public int getCodePage() {
        return codePage;
    }
}
