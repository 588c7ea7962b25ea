/*
 * Butter Knife binding for a subcategory row holder: it finds the name text, image and row
 * container in the inflated row and throws if any is missing or of the wrong type.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import app.injection.ResourceIds;

public class SubCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SubCategoryAdapter$ViewHolder_ViewBinding(SubCategoryAdapter.ViewHolder target, View source) {
        target.tvSubcategoryName = butterknife.internal.Utils.findRequiredViewAsType(source, ResourceIds.tvSubcategoryName, "field 'tvSubcategoryName'", TextView.class);
        target.ivSubcategoryImage = butterknife.internal.Utils.findRequiredViewAsType(source, ResourceIds.ivSubcategoryImage, "field 'ivSubcategoryImage'", ImageView.class);
        target.rlSubcategory = butterknife.internal.Utils.findRequiredViewAsType(source, ResourceIds.rlSubcategory, "field 'rlSubcategory'", RelativeLayout.class);
    }

    /**
     * Does nothing, so the holder keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
