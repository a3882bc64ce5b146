/*
 * Fixes each screen's start-up order: onCreate inflates the subclass's layout with data binding
 * and keeps the binding, then runs initViews and then setupContent, so both can already use
 * getBinding(). setupToolbar makes the given toolbar the action bar and lets its navigation button
 * finish the screen.
 */
package xmax.wikilib.activity;

import android.databinding.*;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public abstract class BaseActivity extends AppCompatActivity {

    private ViewDataBinding binding;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void setupContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initViews();
        setupContent();
    }

    protected ViewDataBinding getBinding() {
        return binding;
    }

    protected void setupToolbar(Toolbar toolbar, boolean showUp) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(showUp);
        toolbar.setNavigationOnClickListener(view -> finish());
    }
}
