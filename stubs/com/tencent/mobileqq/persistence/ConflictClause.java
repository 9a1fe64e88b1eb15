/*
 * Stand-in for the host app's persistence conflict clause (com.tencent.mobileqq.persistence.ConflictClause):
 * what SQLite does when a row breaks a table's unique constraint. Only the value the plug-in uses.
 */
package com.tencent.mobileqq.persistence;

public enum ConflictClause {
    REPLACE
}
