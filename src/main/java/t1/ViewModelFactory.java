package t1;

import androidx.lifecycle.ViewModelProvider;

/** The view model factory a Hilt screen hands out as its default (ViewModelProvider.Factory under the name the Java screens use). */
public interface ViewModelFactory extends ViewModelProvider.Factory {
}
