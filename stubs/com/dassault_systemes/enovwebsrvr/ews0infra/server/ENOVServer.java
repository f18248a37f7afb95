/*
 * Stand-in for the ENOVIA LCA server: one in-memory store of the People & Organization
 * objects, its types, and the server commands that the plug-in runs. Only a command
 * changes the store; readers get copies. V_id is required and unique within a type, and
 * every name lookup ignores case.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.server;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVITypeModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public class ENOVServer implements ENOVITypeModel {
    private static final Map<String, String[]> TYPES = new LinkedHashMap<String, String[]>();

    static {
        for (String type : new String[] {"RscOrg", "RscProject", "RscRole", "RscLevel"})
            TYPES.put(type, new String[] {"V_id"});
        TYPES.put("RscPerson", new String[] {"V_id", "V_first_name", "V_last_name"});
        TYPES.put("RscContext", new String[] {"V_id", "V_role", "V_organization", "V_project", "V_primary"});
    }

    private final Map<String, ENOVDataObject> _store = new LinkedHashMap<String, ENOVDataObject>();

    /** A command that the server refuses, with its message. */
    private static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    public ENOVIType getType(final String name, ENOVTypeMask mask) {
        final String[] attributes = attributes(name);
        return new ENOVIType() {
            public String getName() {
                return name;
            }

            public String[] getAttributes() {
                return attributes.clone();
            }
        };
    }

    public ENOVIDataObject createInstance(String type) {
        attributes(type);
        return new ENOVDataObject(this, type, UUID.randomUUID().toString());
    }

    static String[] attributes(String type) {
        String[] attributes = TYPES.get(type);
        if (attributes == null)
            throw new IllegalArgumentException("no type " + type);
        return attributes;
    }

    /** A copy of the stored object, or null. */
    public ENOVIDataObject get(String uuid) {
        ENOVDataObject object = uuid == null ? null : _store.get(uuid);
        return object == null ? null : object.copy();
    }

    /** Copies of the stored objects of a type. */
    public List<ENOVIDataObject> find(String type) {
        List<ENOVIDataObject> found = new ArrayList<ENOVIDataObject>();
        for (ENOVDataObject object : _store.values())
            if (object.getObjectType().equals(type))
                found.add(object.copy());
        return found;
    }

    /** A copy of the object of that type and V_id, or null. */
    public ENOVIDataObject find(String type, String id) {
        ENOVDataObject object = named(type, id);
        return object == null ? null : object.copy();
    }

    private ENOVDataObject named(String type, String id) {
        for (ENOVDataObject object : _store.values())
            if (object.getObjectType().equals(type) && id.equalsIgnoreCase(object.getObjectName()))
                return object;
        return null;
    }

    boolean execute(ENOVClientCommand command) {
        String name = command.getCommandName();
        try {
            if (name.matches("PNO_Rsc(Org|Project|Role|Level)CreateCmd"))
                createChild(command, name.substring(4, name.length() - 9));
            else if (name.equals("PNO_RscPersonCreateCmd"))
                createPerson(command);
            else if (name.equals("PNO_RscContextCreateCmd"))
                createContext(command);
            else if (name.equals("PNO_GetContextUUID"))
                command.setResult("object", context(command.getString("project"),
                    command.getString("organization"), command.getString("role"), true).copy());
            else if (name.equals("PNO_GetContextUUIDList"))
                getContextList(command);
            else if (name.equals("PNO_RscPersonUpdateCmd"))
                updatePerson(command);
            else if (name.equals("PNO_RscPersonDeleteCmd"))
                _store.remove(withUUID(command.getString("objects"), "RscPerson").getObjectUUID());
            else if (name.equals("RscRelationMakePrimary"))
                makePrimary(command);
            else if (name.equals("PNO_GetContexts"))
                getContexts(command);
            else if (name.equals("PNO_GetPersons"))
                getPersons(command);
            else
                throw new Refusal("unknown command");
            return true;
        }
        catch (Refusal refusal) {
            command.getMessages().add(name + ": " + refusal.getMessage());
            return false;
        }
    }

    /** Creates an organization, project, role or level under its parent, if any. */
    private void createChild(ENOVClientCommand command, String type) {
        ENOVDataObject object = attached(command, type);
        object.relate("Parent", reference(command, type, "object", type.equals("RscLevel") ? "levelName" : "objName"));
        store(command, object);
    }

    private void createPerson(ENOVClientCommand command) {
        ENOVDataObject object = attached(command, "RscPerson");
        object.relate("Parent", reference(command, "RscOrg", "object", "objName"));
        object.relate("Level", reference(command, "RscLevel", "iLevel"));
        store(command, object);
    }

    private void createContext(ENOVClientCommand command) {
        ENOVDataObject object = attached(command, "RscContext");
        String role = contextName(command, object, "RscRole", "Role", "roleObj", "roleName");
        String organization = contextName(command, object, "RscOrg", "Organization", "orgObj", "orgName");
        String project = contextName(command, object, "RscProject", "Project", "projObj", "projName");
        if (context(project, organization, role, false) != null)
            throw new Refusal("the context " + role + "." + organization + "." + project + " exists already");
        object.setAttrString("V_role", role);
        object.setAttrString("V_organization", organization);
        object.setAttrString("V_project", project);
        object.setAttrString("V_id", role + "." + organization + "." + project);
        store(command, object);
    }

    /** The context's role, organization or project name: the given object's V_id, or the typed name. */
    private String contextName(ENOVClientCommand command, ENOVDataObject context, String type,
                               String relation, String objectKey, String nameKey) {
        ENOVDataObject object = reference(command, type, objectKey);
        context.relate(relation, object);
        String name = object != null ? object.getObjectName() : command.getString(nameKey);
        if (name.length() == 0)
            throw new Refusal(relation.toLowerCase() + " is required");
        return name;
    }

    private void getContextList(ENOVClientCommand command) {
        String[] projects = strings(command, "projects");
        String[] organizations = strings(command, "organizations");
        String[] roles = strings(command, "roles");
        List<ENOVIDataObject> found = new ArrayList<ENOVIDataObject>();
        for (int i = 0; i < projects.length && i < organizations.length && i < roles.length; i++) {
            ENOVDataObject context = context(projects[i], organizations[i], roles[i], false);
            if (context != null)
                found.add(context.copy());
        }
        command.setResult("objects", found.toArray(new ENOVIDataObject[0]));
    }

    private void updatePerson(ENOVClientCommand command) {
        ENOVIDataObject edited = (ENOVIDataObject) command.getParameter("attachObject");
        ENOVDataObject person = withUUID(edited == null ? "" : edited.getObjectUUID(), "RscPerson");
        ENOVDataObject updated = person.copy();
        for (String attribute : attributes("RscPerson"))
            updated.setAttrString(attribute, edited.getAttrString(attribute));
        updated.relate("Level", reference(command, "RscLevel", "iLevel"));
        store(command, updated);
    }

    private void makePrimary(ENOVClientCommand command) {
        ENOVDataObject context = withUUID(command.getString("rscContext"), "RscContext");
        ENOVDataObject person = named("RscPerson", command.getString("primary"));
        if (person == null)
            throw new Refusal("no RscPerson " + command.getString("primary"));
        context.setAttrString("V_primary", person.getObjectName());
    }

    private void getContexts(ENOVClientCommand command) {
        List<ENOVIDataObject> found = new ArrayList<ENOVIDataObject>();
        for (ENOVDataObject context : _store.values())
            if (context.getObjectType().equals("RscContext")
                && matches(context, "V_project", command.getString("project"))
                && matches(context, "V_organization", command.getString("organization"))
                && matches(context, "V_role", command.getString("role"))
                && matches(context, "V_primary", command.getString("person")))
                found.add(context.copy());
        command.setResult("objects", found.toArray(new ENOVIDataObject[0]));
    }

    private void getPersons(ENOVClientCommand command) {
        StringBuilder regex = new StringBuilder();
        for (String part : command.getString("pattern").split("%", -1))
            regex.append(regex.length() == 0 ? "" : ".*").append(Pattern.quote(part));
        Pattern pattern = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
        List<ENOVIDataObject> found = new ArrayList<ENOVIDataObject>();
        for (ENOVDataObject person : _store.values())
            if (person.getObjectType().equals("RscPerson") && pattern.matcher(person.getObjectName()).matches())
                found.add(person.copy());
        command.setResult("objects", found.toArray(new ENOVIDataObject[0]));
    }

    private static boolean matches(ENOVDataObject object, String attribute, String value) {
        return value.length() == 0 || value.equalsIgnoreCase(object.getAttrString(attribute));
    }

    /** The stored context of those names; when required, a refusal if there is none. */
    private ENOVDataObject context(String project, String organization, String role, boolean required) {
        for (ENOVDataObject object : _store.values())
            if (object.getObjectType().equals("RscContext") && project != null && organization != null && role != null
                && project.equalsIgnoreCase(object.getAttrString("V_project"))
                && organization.equalsIgnoreCase(object.getAttrString("V_organization"))
                && role.equalsIgnoreCase(object.getAttrString("V_role")))
                return object;
        if (required)
            throw new Refusal("no context " + role + "." + organization + "." + project);
        return null;
    }

    /** A copy of the attachObject parameter, which must be a new object of the type. */
    private ENOVDataObject attached(ENOVClientCommand command, String type) {
        Object object = command.getParameter("attachObject");
        if (!(object instanceof ENOVDataObject) || !((ENOVDataObject) object).getObjectType().equals(type))
            throw new Refusal("attachObject is not a new " + type);
        return ((ENOVDataObject) object).copy();
    }

    /**
     * The stored object that the first set parameter names: an object, or the V_id of one;
     * null when they are all unset or empty.
     */
    private ENOVDataObject reference(ENOVClientCommand command, String type, String... keys) {
        for (String key : keys) {
            Object value = command.getParameter(key);
            if (value instanceof ENOVIDataObject)
                return withUUID(((ENOVIDataObject) value).getObjectUUID(), type);
            String id = command.getString(key);
            if (id.length() > 0) {
                ENOVDataObject object = named(type, id);
                if (object == null)
                    throw new Refusal("no " + type + " " + id);
                return object;
            }
        }
        return null;
    }

    private ENOVDataObject withUUID(String uuid, String type) {
        ENOVDataObject object = _store.get(uuid);
        if (object == null || !object.getObjectType().equals(type))
            throw new Refusal("no " + type + " with UUID " + uuid);
        return object;
    }

    private static String[] strings(ENOVClientCommand command, String name) {
        Object value = command.getParameter(name);
        return value instanceof String[] ? (String[]) value : new String[0];
    }

    /** Stores the object, which must have a V_id that no other object of its type has. */
    private void store(ENOVClientCommand command, ENOVDataObject object) {
        String id = object.getObjectName() == null ? "" : object.getObjectName().trim();
        if (id.length() == 0)
            throw new Refusal("V_id is required");
        ENOVDataObject other = named(object.getObjectType(), id);
        if (other != null && !other.getObjectUUID().equals(object.getObjectUUID()))
            throw new Refusal(object.getObjectType() + " " + id + " exists already");
        _store.put(object.getObjectUUID(), object);
        command.setResult("object", object.copy());
    }
}
