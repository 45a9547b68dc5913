/*
 * Builds a paged criteria query over messages from a MessageFilter, using the CustomQuery helper
 * from CustomAbstractDao. Each optional filter field adds a predicate to the query's predicate
 * list. Text criteria become EXISTS subqueries correlated to the outer message over its localized
 * subject or text string values, and they are matched through likeStrings. Results are ordered
 * newest first, then by uuid, and paged from the filter's paging fields.
 */
package nc.core.message.impl.dao.impl;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.ListJoin;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Subquery;

import nc.core.base.utils.PageRequestUtils;
import nc.core.baseDb.entity.Resource_;
import nc.core.baseDb.entity.StringValue;
import nc.core.baseDb.entity.StringValue_;
import nc.core.baseDb.utils.CustomAbstractDao;
import nc.core.message.impl.dao.MessageDaoCustom;
import nc.core.message.impl.entity.Message;
import nc.core.message.impl.entity.Message_;
import nc.core.message.util.domain.message.MessageFilter;
import nc.core.util.exceptions.GeneralException;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.query.criteria.internal.OrderImpl;
import org.springframework.data.domain.Page;

public class MessageDaoImpl extends CustomAbstractDao<Message> implements MessageDaoCustom {

    @Override
    public Page<Message> list(MessageFilter filter) throws GeneralException {
        CustomQuery query = new CustomQuery(this, Message.class);
        CriteriaBuilder builder = entityManager.getCriteriaBuilder();
        // Creation date, newest first, is the primary order; the uuid order added further down
        // only sorts messages that share a creation date.
        query.addOrder(new OrderImpl(query.root.get(Message_.createdDate), false));

        // Free search matches a message when its subject or its body contains the lower-cased term
        // in any locale value. The two EXISTS checks are joined with OR into one predicate, so
        // either one is enough.
        if (StringUtils.isNotBlank(filter.getFreeSearch())) {
            String freeSearch = filter.getFreeSearch().toLowerCase();
            List<Predicate> freeSearchPredicateList = new ArrayList<>();

            Subquery<StringValue> subQuery = query.criteriaQuery.subquery(StringValue.class);
            // Correlating to the outer root makes the subquery check only the current message's
            // own subject values, not every message's.
            Root<Message> correlatedRoot = subQuery.correlate(query.root);
            ListJoin<Message, StringValue> subQueryJoin = correlatedRoot.join(Message_.subject);
            subQuery.select(subQueryJoin);

            List<Predicate> subQueryPredicates = new ArrayList<>();
            likeStrings(subQueryPredicates, subQueryJoin.get(StringValue_.value), freeSearch, true);
            subQuery.where(subQueryPredicates.toArray(new Predicate[0]));

            freeSearchPredicateList.add(builder.exists(subQuery));

            // The body half of the free search reuses the same helper as the text filter.
            freeSearchPredicateList.add(getTextSearchPredicate(query, builder, freeSearch));

            query.predicateList.add(query.criteriaBuilder.or(freeSearchPredicateList.toArray(new Predicate[0])));
        }

        // Unlike free search, the text filter looks at the body only and is ANDed with all the
        // other predicates.
        String text = filter.getText();
        if (StringUtils.isNotBlank(text)) {
            query.predicateList.add(getTextSearchPredicate(query, builder, text.toLowerCase()));
        }

        // The remaining filter fields are added through chained CustomQuery helpers; createdDate
        // is bounded from below by dateReceivedFrom and from above by dateReceivedTo.
        query.in(Resource_.uuid, filter.getUuidList())
                .equalValues(Message_.ownerUuid, filter.getUserUuid())
                .greaterThan(Message_.createdDate, filter.getDateReceivedFrom())
                .lessThan(Message_.createdDate, filter.getDateReceivedTo())
                .equalValues(Message_.read, filter.getRead())
                .equalValues(Message_.important, filter.getImportant())
                .equalValues(Message_.type, filter.getType())
                .addOrder(new OrderImpl(query.root.get(Message_.uuid)));

        // The subject filter is matched as given, without the lower-casing that free search and
        // the text filter apply.
        if (StringUtils.isNotBlank(filter.getSubject())) {
            Subquery<StringValue> subQuery = query.criteriaQuery.subquery(StringValue.class);
            Root<Message> correlatedRoot = subQuery.correlate(query.root);
            ListJoin<Message, StringValue> subQueryJoin = correlatedRoot.join(Message_.subject);
            subQuery.select(subQueryJoin);

            List<Predicate> subQueryPredicates = new ArrayList<>();
            likeStrings(subQueryPredicates, subQueryJoin.get(StringValue_.value), filter.getSubject(), true);
            subQuery.where(subQueryPredicates.toArray(new Predicate[0]));

            query.predicateList.add(builder.exists(subQuery));
        }

        return query.getPageResult(PageRequestUtils.newPageRequest(filter));
    }

    /**
     * Returns an EXISTS predicate that is true when any localized text value of the outer message
     * matches text through likeStrings; both free search and the text filter use it.
     */
    private Predicate getTextSearchPredicate(CustomQuery query, CriteriaBuilder builder, String text) {
        Subquery<StringValue> subQuery = query.criteriaQuery.subquery(StringValue.class);
        Root<Message> correlatedRoot = subQuery.correlate(query.root);
        ListJoin<Message, StringValue> subQueryJoin = correlatedRoot.join(Message_.text);
        subQuery.select(subQueryJoin);

        List<Predicate> subQueryPredicates = new ArrayList<>();
        likeStrings(subQueryPredicates, subQueryJoin.get(StringValue_.value), text, true);
        subQuery.where(subQueryPredicates.toArray(new Predicate[0]));
        return builder.exists(subQuery);
    }
}
