/*
 * Component contract that publishes string key-value pairs and offers two event streams: an RxJava
 * Observer subscription for back actions and a SharedFlow of node clicks.
 */
package com.telteno.ucf.interfaces.accessibility;

import com.telteno.ucf.pedestal.interfaces.Component;
import com.telteno.ucf.pedestal.interfaces.model.Event;

import io.reactivex.Observer;

import kotlinx.coroutines.flow.SharedFlow;

import org.jetbrains.annotations.NotNull;

public interface EventSource extends Component {
    void publish(@NotNull String key, @NotNull String value);

    void subscribe(@NotNull Observer<Event<BackAction>> observer);

    @NotNull
    SharedFlow<NodeClick> events();
}
