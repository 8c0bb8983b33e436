// Stands in for the EasyPermission library (com.xcheng.permission): what a refused request reports.
package com.xcheng.permission;

public class DeniedResult {

    /** True when every refused permission was refused with "don't ask again". */
    public final boolean allNeverAsked;

    public DeniedResult(boolean allNeverAsked) {
        this.allNeverAsked = allNeverAsked;
    }
}
