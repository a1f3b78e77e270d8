// Stand-in for SuspensionIndexBar (not served by a registry): an entry of the index bar's source
// data, indexed by the first letter of its target.
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean {

    /** The text the entry is indexed by (a name, or the letter of a group). */
    public abstract String getTarget();
}
