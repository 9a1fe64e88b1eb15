/*
 * Persists one string value per key; saving a row whose key already exists replaces the stored row
 * because of the REPLACE conflict clause.
 */
package com.lanrinor.entity;

import com.tencent.mobileqq.persistence.ConflictClause;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.uniqueConstraints;

//save some config key/value
@uniqueConstraints(columnNames = {"key"}, clause = ConflictClause.REPLACE)
public class ComicConfig extends Entity
{
    public String key;
    public String value;
}
