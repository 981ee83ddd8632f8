/*
 * Holds a string tagged by the constructor that built it: type 1 prints its text in angle
 * brackets, type 0 uses Object.toString.
 */
package solravio;

public final class MarkedValue {
    public final int type;

    public String text;

    public MarkedValue() {
        this.type = 0;
    }

    public MarkedValue(String string) {
        this.type = 1;
        this.text = string;
    }

    @Override
    public final String toString() {
        switch (this.type) {
        case 1: {
            return "<" + this.text + ">";
        }
        default: {
            return super.toString();
        }
        }
    }
}
