package my.patternGenerator;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filter okna vyberu suboru pre ukladanie a nacitanie parametrov,
 * zobrazuje len priecinky a textove subory (*.txt).
 */
public class FileFilterFC extends FileFilter {

    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        return "txt".equals(Utils.getExtension(f));
    }

    public String getDescription() {
        return "Textové súbory (*.txt)";
    }
}
