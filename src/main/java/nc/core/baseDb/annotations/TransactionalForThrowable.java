/*
 * Class-level shorthand for a Spring transaction that rolls back on any Throwable, including
 * checked exceptions, which Spring's default would otherwise commit.
 */
package nc.core.baseDb.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.transaction.annotation.Transactional;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Transactional(rollbackFor = Throwable.class)
public @interface TransactionalForThrowable {
}
