/*
 * Runnable that runs one of five QueryInterceptorStatement static operations on the stored
 * statement, selected by the action code fixed at construction. Each run performs exactly one
 * operation and then returns.
 */
package unnamed;

import androidx.room.QueryInterceptorStatement;

public final class QueryStatementTask implements Runnable {
    public final QueryInterceptorStatement statement;
    public final int action;

    public QueryStatementTask(QueryInterceptorStatement statement, int action) {
        super();
        this.action = action;
        this.statement = statement;
    }

    @Override 
    public final void run() {
        switch(this.action) {
            case 0: {
                QueryInterceptorStatement.Q000O00dr000oO(this.statement);
                return;
            }
            case 1: {
                QueryInterceptorStatement.o00h0Os0000OoO(this.statement);
                return;
            }
            case 2: {
                QueryInterceptorStatement.d000O0000jc0o0(this.statement);
                return;
            }
            case 3: {
                QueryInterceptorStatement.V000O0b000GO0o(this.statement);
                return;
            }
            // Codes 0 through 3 have their own cases, so any other value, such as 4 or -7, falls
            // through to this operation.
            default: {
                QueryInterceptorStatement.a00O00k00Ooon(this.statement);
            }
        }
    }
}
