/*
 * Stand-in for AndroidPdfViewer's PDFView (the library is not served by the registries this build
 * uses): instead of drawing the pages, it shows the document's name (its /Title, else "PDF") and
 * its page count, read from the PDF's objects.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends AppCompatTextView {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern TITLE = Pattern.compile("/Title\\s*\\(([^)]*)\\)");
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes);
    }

    public int getPageCount() {
        return pageCount;
    }

    /** What to show, as the library's configurator takes it; load() shows it. */
    public class Configurator {
        private final String document;

        Configurator(byte[] bytes) {
            document = new String(bytes, StandardCharsets.ISO_8859_1);
        }

        public void load() {
            Matcher pages = PAGE.matcher(document);
            pageCount = 0;
            while (pages.find()) {
                pageCount++;
            }
            Matcher title = TITLE.matcher(document);
            String name = title.find() ? title.group(1) : "PDF";
            setText(name + "\n" + pageCount + (pageCount == 1 ? " page" : " pages"));
        }
    }
}
