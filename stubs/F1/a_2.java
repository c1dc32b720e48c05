// Stand-in for Play services' main-thread executor: it runs each task on the calling thread.
package F1;

import java.util.concurrent.Executor;

public class a_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
