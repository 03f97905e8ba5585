package my.patternGenerator;

import java.io.File;

/**
 * Pomocne metody pre pracu so subormi.
 */
public class Utils {

    /**
     * Vrati priponu suboru, t.j. text za poslednou bodkou v nazve suboru.
     *
     * @param f subor
     * @return pripona, alebo null ak subor priponu nema
     */
    public static String getExtension(File f) {
        String ext = null;
        String s = f.getName();
        int i = s.lastIndexOf('.');

        if (i > 0 && i < s.length() - 1) {
            ext = s.substring(i + 1);
        }
        return ext;
    }
}
