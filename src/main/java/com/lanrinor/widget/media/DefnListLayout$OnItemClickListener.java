/*
 * A single callback that hands the DefnUiInfo of the clicked item to the listener.
 */
package com.lanrinor.widget.media;

public interface DefnListLayout$OnItemClickListener {

        public void onItemClick(DefnUiInfo defn);

    }
