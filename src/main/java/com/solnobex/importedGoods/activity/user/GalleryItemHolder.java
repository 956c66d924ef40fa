/*
 * Pairs an EcbImageView slot, assigned after construction, with the EcbOrderGalleryItem passed in.
 */
package com.solnobex.importedGoods.activity.user;

import com.solnobex.importedGoods.utils.EcbImageView;

class GalleryItemHolder {
    final EcbOrderGalleryItem item;

    EcbImageView image;

    GalleryItemHolder(EcbOrderGalleryItem item) {
        this.item = item;
    }
}
