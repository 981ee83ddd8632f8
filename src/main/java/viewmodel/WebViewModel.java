/*
 * ViewModel holding three LiveData streams that the web screen publishes to: result events, page
 * titles and report flags.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import event.ResultEvent;

public final class WebViewModel extends ViewModel {
    public final MutableLiveData<ResultEvent<Object>> resultLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> titleLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> reportLiveData = new MutableLiveData<>();
}
