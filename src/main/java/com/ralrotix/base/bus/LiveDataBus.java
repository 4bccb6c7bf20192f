/*
 * Hands out one channel per key, created on first request under a lock, so callers using the same
 * key share it.
 */
package com.ralrotix.base.bus;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字分的事件总线；观察者只收到它开始观察之后发出的事件
 */
public class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, BusLiveData> channels = new HashMap<>();

    public static LiveDataBus getInstance() {
        return INSTANCE;
    }

    public synchronized MutableLiveData<Object> with(String key) {
        BusLiveData channel = channels.get(key);
        if (channel == null) {
            channel = new BusLiveData();
            channels.put(key, channel);
        }
        return channel;
    }

    private static class BusLiveData extends MutableLiveData<Object> {
        private int version;

        /**
         * Counts every value set; postValue also ends in setValue on the main thread, so posts are
         * counted too.
         */
        @Override
        public void setValue(Object value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super Object> observer) {
            // With two values already set, startVersion is 2. LiveData replays the current value
            // on observe, but 2 is not above 2, so that value is dropped. The next set raises the
            // version to 3 and is delivered.
            final int startVersion = version;
            super.observe(owner, new Observer<Object>() {
                @Override
                public void onChanged(Object o) {
                    if (version > startVersion) {
                        observer.onChanged(o);
                    }
                }
            });
        }
    }
}
