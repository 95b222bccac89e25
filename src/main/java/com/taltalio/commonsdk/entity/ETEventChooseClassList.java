/*
 * Event payload carrying a list of ETWTClass entries.
 */
package com.taltalio.commonsdk.entity;

import java.util.List;

public class ETEventChooseClassList {
    public List<ETWTClass> classList;
}
