/*
 * Models a named component that belongs to a module and may have a parent. getComponentTree joins
 * the names from the root down with dots. setParent makes a child take its parent's module, and
 * getParentComponent falls back to the component's own name.
 */
package com.zenrivio.csp.internal.base;

import com.zenrivio.csp.internal.base.utils.StringUtils;

public class CspComponent {
    protected String name;
    protected String module;
    protected CspComponent parent;

    public CspComponent() {
        this.name = "";
        this.module = "unknown";
        this.parent = null;
    }

    /**
     * Null arguments become "" and "unknown", matching the no-argument constructor; setName and
     * setModule do not apply this replacement.
     */
    public CspComponent(String n, String m) {
        this.name = n;
        if (n == null)
            this.name = "";

        this.module = m;
        if (m == null)
            this.module = "unknown";

        this.parent = null;
    }

    /**
     * Builds the dotted path recursively. For example, a root named "core" with a child "policy"
     * gives "core.policy". A child with an empty name under "core" gives "core.", and a component
     * whose own name and all ancestors' names are empty gives null.
     */
    public String getComponentTree() {
        String path=null;

        if (this.parent != null) {
            String parentPath;
            parentPath = this.parent.getComponentTree();

            if (StringUtils.isValidString(parentPath)) {
                path = parentPath + ".";
            }
        }

        if (this.name != null && !this.name.isEmpty()) {
            path = path == null ? this.name : path + this.name;
        }

        return path;
    }

    public String getModule() {
        return this.module;
    }

    public String getName() {
        return this.name;
    }

    public CspComponent getParent() {
        return this.parent;
    }

    /**
     * Parent's name, or this component's own name when there is no parent or the parent's name is
     * null or empty.
     */
    public String getParentComponent() {
        String parentName = null;

        if (this.parent != null)
            parentName = this.parent.getName();

        if (parentName == null || parentName.isEmpty())
            parentName = this.name;

        return parentName;
    }

    public void setModule(String m) {
        this.module = m;
    }

    public void setName(String n) {
        this.name = n;
    }

    /**
     * A non-null parent overwrites this component's module with the parent's; passing null clears
     * the parent but keeps the current module.
     */
    public void setParent(CspComponent p) {
        this.parent = p;

        if (this.parent != null) {
            this.module=this.parent.getModule();
        }
    }
}
