/*
 * Base for these bindings: hands the root view to ViewDataBinding with no component and zero
 * observed fields, and makes every binding hook a no-op for subclasses to override.
 */
package xmax.wikilib.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class LayoutBinding extends ViewDataBinding {

    LayoutBinding(View root) {
        super(null, root, 0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public boolean setVariable(int variableId, Object value) { return false; }

    @Override
    protected void executeBindings() {}

    @Override
    public void invalidateAll() {}

    @Override
    public boolean hasPendingBindings() { return false; }
}
