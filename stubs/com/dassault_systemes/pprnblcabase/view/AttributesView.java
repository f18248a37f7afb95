/*
 * Stand-in for the ENOVIA LCA host (LCA web client base): a text field per attribute of a
 * type, named after the attribute; editable for a type, read only with an object's values.
 */
package com.dassault_systemes.pprnblcabase.view;

import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVLogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.dassault_systemes.enovwebsrvr.ews0infra.server.ENOVDataObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributesView {
    private final Map<String, CATTextField> _fields = new LinkedHashMap<String, CATTextField>();

    public AttributesView(ENOVIType type, ENOVLogonToken token) {
        for (String attribute : type.getAttributes())
            _fields.put(attribute, new CATTextField(null, attribute));
    }

    public AttributesView(ENOVIDataObject object) {
        for (String attribute : ((ENOVDataObject) object).getAttributeNames()) {
            CATTextField field = new CATTextField(null, attribute);
            field.setEnable(false);
            _fields.put(attribute, field);
        }
        updateView(object);
    }

    /** The fields become the frame's only children. */
    public void renderInFrame(CATFrame frame) {
        frame.removeAllChildren();
        for (CATTextField field : _fields.values())
            field.setParent(frame);
    }

    public void updateDataObject(ENOVIDataObject object) {
        for (Map.Entry<String, CATTextField> field : _fields.entrySet())
            ((ENOVDataObject) object).setAttrString(field.getKey(), field.getValue().getText());
    }

    public void updateView(ENOVIDataObject object) {
        if (object != null)
            for (Map.Entry<String, CATTextField> field : _fields.entrySet())
                field.getValue().setText(object.getAttrString(field.getKey()));
    }
}
