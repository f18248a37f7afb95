package com.ds.lcajappbase.lcajpnoservices;

/**
 * A replication context: the project, organization and role that it joins.
 *
 */
public class Context {
    private final String _project;
    private final String _organization;
    private final String _role;

    /**
     * Class Constructor
     *
     * @param project        the project name
     * @param organization   the organization name
     * @param role           the role name
     */
    public Context(String project, String organization, String role) {
        _project = project;
        _organization = organization;
        _role = role;
    }

    public String getProject() {
        return _project;
    }

    public String getOrganization() {
        return _organization;
    }

    public String getRole() {
        return _role;
    }

    public String toString() {
        return _role + "." + _organization + "." + _project;
    }
}
