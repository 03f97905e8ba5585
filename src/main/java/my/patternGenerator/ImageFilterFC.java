/*
 * Shows only directories and files whose extension, as returned by Utils.getExtension, names one
 * of eight image formats in a Swing file chooser.
 */
package my.patternGenerator;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filter okna vyberu suboru pre ukladanie obrazu,
 * zobrazuje len priecinky a podporovane obrazove formaty.
 */
public class ImageFilterFC extends FileFilter {

    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }

        String extension = Utils.getExtension(f);
        // A name with no dot, or with a dot only first or last, gives null and is hidden. The
        // comparison is case-sensitive, so photo.PNG is rejected.
        if (extension != null) {
            return extension.equals("tiff") || extension.equals("tif") ||
                   extension.equals("jpeg") || extension.equals("jpg") ||
                   extension.equals("gif") || extension.equals("bmp") ||
                   extension.equals("svg") || extension.equals("png");
        }
        return false;
    }

    public String getDescription() {
        return "Obrázky (*.svg, *.tiff, *.tif, *.jpg, *.jpeg, *.png, *.gif, *.bmp)";
    }
}
