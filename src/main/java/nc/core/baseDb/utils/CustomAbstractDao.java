/*
 * Base for criteria-query DAOs over one entity type T. A subclass creates a CustomQuery, chains
 * optional conditions and orderings onto it, may add its own predicates such as word matches from
 * likeStrings to the public list, and then calls getPageResult. That call ANDs all predicates,
 * counts the matching rows, and fetches one ordered page under the same conditions, wrapping both
 * in a Spring Page. A condition whose value is null or empty is dropped, so an unset filter field
 * widens the result instead of narrowing it.
 */
package nc.core.baseDb.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.SingularAttribute;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.util.ObjectUtils;

public abstract class CustomAbstractDao<T> {

    @PersistenceContext
    protected EntityManager entityManager;

    /**
     * Adds one LIKE predicate per whitespace-separated word, so once the list is applied every
     * word must occur somewhere in the expression; with ignoreCase both sides are lower-cased.
     * Example: "Meeting notes" gives lower(expr) like '%meeting%' and lower(expr) like '%notes%'.
     * A blank text adds nothing. Text must not be null, because StringUtils.split returns null and
     * the loop would throw.
     */
    protected void likeStrings(List<Predicate> predicateList, Expression<String> expression, String text,
            boolean ignoreCase) {
        CriteriaBuilder builder = entityManager.getCriteriaBuilder();
        for (String word : StringUtils.split(text)) {
            predicateList.add(ignoreCase ? builder.like(builder.lower(expression), "%" + word.toLowerCase() + "%")
                    : builder.like(expression, "%" + word + "%"));
        }
    }

    public class CustomQuery {
        public final Root<T> root;
        // Selects the count first, then the page
        public final CriteriaQuery<Object> criteriaQuery;
        public final CriteriaBuilder criteriaBuilder;
        public final List<Predicate> predicateList = new ArrayList<>();
        private final List<Order> orderList = new ArrayList<>();

        /**
         * The builder comes from the given DAO's entity manager, and the root is fixed to the
         * given entity class for every predicate built afterwards.
         */
        public CustomQuery(CustomAbstractDao<T> dao, Class<T> type) {
            criteriaBuilder = dao.entityManager.getCriteriaBuilder();
            criteriaQuery = criteriaBuilder.createQuery();
            root = criteriaQuery.from(type);
        }

        /**
         * An empty collection counts as no condition, not as a match for nothing.
         */
        public <Y> CustomQuery in(SingularAttribute<? super T, Y> attribute, Collection<Y> values) {
            return add(values, () -> root.get(attribute).in(values));
        }

        public <Y> CustomQuery equalValues(SingularAttribute<? super T, Y> attribute, Y value) {
            return add(value, () -> criteriaBuilder.equal(root.get(attribute), value));
        }

        public <Y extends Comparable<? super Y>> CustomQuery greaterThan(SingularAttribute<? super T, Y> attribute,
                Y value) {
            return add(value, () -> criteriaBuilder.greaterThan(root.get(attribute), value));
        }

        public <Y extends Comparable<? super Y>> CustomQuery lessThan(SingularAttribute<? super T, Y> attribute,
                Y value) {
            return add(value, () -> criteriaBuilder.lessThan(root.get(attribute), value));
        }

        // Adds nothing for a null or empty value
        private CustomQuery add(Object value, Supplier<Predicate> predicate) {
            // Boolean false is not empty, so equalValues(read, false) still filters.
            if (!ObjectUtils.isEmpty(value)) {
                predicateList.add(predicate.get());
            }
            return this;
        }

        public CustomQuery addOrder(Order order) {
            orderList.add(order);
            return this;
        }

        @SuppressWarnings("unchecked")
        public Page<T> getPageResult(Pageable pageable) {
            // where replaces any earlier restriction, so each run combines the current predicate
            // list with AND.
            criteriaQuery.where(predicateList.toArray(new Predicate[0]));
            // The count query is built before orderBy is set, so it carries no ordering.
            long total = (Long) entityManager.createQuery(criteriaQuery.select(criteriaBuilder.count(root)))
                    .getSingleResult();
            // The offset comes from the pageable: page index 2 with size 20 starts at row 40.
            List<T> list = (List<T>) entityManager.createQuery(criteriaQuery.select(root).orderBy(orderList))
                    .setFirstResult((int) pageable.getOffset()).setMaxResults(pageable.getPageSize()).getResultList();
            return new PageImpl<>(list, pageable, total);
        }
    }
}
