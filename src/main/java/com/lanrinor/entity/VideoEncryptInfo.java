/*
 * Entity storing an encrypted byte array under a unique string key.
 */
package com.lanrinor.entity;

import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.unique;

public class VideoEncryptInfo extends Entity
{
  public byte[] encrypt;

  @unique
  public String key;
}
