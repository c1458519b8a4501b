/*
 * Empty class with no members, fields or behavior.
 */
package com.base.module.tools.model_base.tools;

public final class ToolsPlaceholder {
}
