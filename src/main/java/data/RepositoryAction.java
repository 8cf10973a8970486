package data;

import io.reactivex.functions.Action;

import app.auth.CourseRepository;

/**
 * Runs when a load of the repository ends: the finished request is dropped from its container.
 */
public final class RepositoryAction implements Action {
    private final CourseRepository repository;
    private final int id;

    public RepositoryAction(CourseRepository repository, int id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final void run() {
        // Takes no result or error, so the same cleanup runs whichever way the load ended.
        repository.clearSession();
    }
}
