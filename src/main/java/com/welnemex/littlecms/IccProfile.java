/*
 * Wraps an ICC profile file and hands it to the LittleCMSManager singleton to list the rendering
 * intents it supports and to convert Lab values to CMYK with it.
 */
package com.welnemex.littlecms;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class IccProfile {

    private File file;

    public IccProfile(File file) {
        this.file = file;
    }

    public String filename() {
        String path = file.getAbsolutePath();
        // Takes the text after the last "/"; with no "/" lastIndexOf gives -1, so the whole path
        // is returned.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public String path() {
        return file.getAbsolutePath();
    }

    public static IccProfile fromPath(String path) {
        return new IccProfile(new File(path));
    }

    public List<IccIntent> availableIntents() {
        return LittleCMSManager.getInstance().availableIntentsFor(file);
    }

    public String intentsString() {
        StringBuilder b = new StringBuilder();
        Iterator<IccIntent> itr = availableIntents().iterator();
        // Commas go only between items, so an empty intent list gives "".
        while(itr.hasNext()) {
            b.append(itr.next());
            if(itr.hasNext()) {
                b.append(",");
            }
        }
        return b.toString();
    }

    public float[] lab2cmyk(float[] lab, IccIntent intent) {
        // Only the first three elements are read, so lab must hold at least three.
        return LittleCMSManager.getInstance().lab2cmyk(file, intent, lab[0], lab[1], lab[2]);
    }
}
