// Stand-in for Forge's ParallelDispatchEvent (not the real library): setup work queued for the main thread.
package net.minecraftforge.fml.event.lifecycle;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    private final List<Runnable> queue;

    public ParallelDispatchEvent(List<Runnable> queue) {
        this.queue = queue;
    }

    public CompletableFuture<Void> enqueueWork(Runnable work) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        queue.add(() -> {
            work.run();
            future.complete(null);
        });
        return future;
    }
}
