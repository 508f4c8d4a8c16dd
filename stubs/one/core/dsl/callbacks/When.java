// Stand-in for the one.core DSL API: holder of the operation callbacks.
package one.core.dsl.callbacks;

import java.util.List;
import one.core.dsl.callbacks.results.*;

public interface When {
	interface Loaded {
		void thenDo(WithLoadResult result);

		void onUndefined(WithUndefinedContext context);

		void onUnauthorized(WithUnauthorizedContext context);

		void onFailure(Throwable t);
	}

	interface Committed extends WhenCommitted {
	}

	interface RealmCreated {
		void thenDo(WithRealmCreatedResult result);

		void onFailure(Throwable t);
	}

	interface TransactionStarted {
		void thenDo(WithTransactionInitiatedResult result);

		void onFailure(Throwable t);
	}

	interface TransactionCommitted {
		void thenDo(WithTransactionCompletedResult result);

		void onFailure(Throwable t);
	}

	interface ChildrenSelected<T> {
		void thenDo(List<T> children);

		void onFailure(Throwable t);
	}

	interface UserRegistered {
		void onUserRegistered(WithUserRegisteredResult result);

		void onUserAlreadyRegistered();

		void onChallenge(WithChallengedContext context);

		void onFailure(Throwable t);
	}

	interface UserLoggedIn {
		void thenDo(WithUserRegisteredResult result);

		void onNotRegisteredForApplication();

		void onInvalidDetails();

		void onChallenge(WithChallengedContext context);

		void onFailure(Throwable t);
	}
}
