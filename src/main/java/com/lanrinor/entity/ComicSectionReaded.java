/*
 * Records where reading stopped in one comic section (picture, vertical offset, time and section
 * index) as a serializable value; the shorter constructor fills the four core fields and the
 * longer one adds the index.
 */
package com.lanrinor.entity;

import java.io.Serializable;

public class ComicSectionReaded implements Serializable {
  private static final long serialVersionUID = 1L;
  public String sectionId;
  public long readTs;
  public String picId;
  public int offsetY;
  public int mSectionIndex;
  // true once the server has this section's progress
  public boolean mSyncFlag;

  /**
   * Leaves mSectionIndex at 0 and mSyncFlag false, so callers needing an index must use the
   * five-argument form.
   */
  public ComicSectionReaded(String sectionId, String picId, int offsetY, long readTs) {
    this.sectionId = sectionId;
    this.picId = picId;
    this.offsetY = offsetY;
    this.readTs = readTs;
  }

  public ComicSectionReaded(String sectionId, String picId, int offsetY, long readTs, int sectionIndex) {
    this(sectionId, picId, offsetY, readTs);
    this.mSectionIndex = sectionIndex;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();

    // Prints only the four core fields; mSectionIndex and mSyncFlag are left out.
    sb.append("{ sectionId = " + this.sectionId).append(" , ").append("picId = "+this.picId)
        .append(" , ").append("offsetY = " + this.offsetY).append(", ")
        .append("readTs = "+this.readTs).append(" }");

    return sb.toString();
  }
}
