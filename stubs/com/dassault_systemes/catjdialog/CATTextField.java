/*
 * Stand-in for the ENOVIA LCA host (CATJDialog web client): a text field. The expected format is
 * kept, not enforced.
 */
package com.dassault_systemes.catjdialog;

public class CATTextField extends CATDialog {
    private String _text = "";
    private String _expectedFormat;

    public CATTextField(CATDialog parent, String name) {
        super(parent, name);
    }

    public String getText() {
        return _text;
    }

    public void setText(String text) {
        _text = text == null ? "" : text;
    }

    public void setExpectedFormat(String format) {
        _expectedFormat = format;
    }
}
