package com.torlanix.graphql.api.salePage

import i.d.a.h.u.u

object NotKeyPropertyListWriter : (List<Android_salePage_extraQuery.NotKeyPropertyList?>?, u.a) -> Unit {
    override fun invoke(list: List<Android_salePage_extraQuery.NotKeyPropertyList?>?, listItemWriter: u.a) {
      // A null list writes nothing; null items still go to d, not skipped.
      if (list != null) {
        for (item in list) {
          listItemWriter.d(item?.marshaller())
        }
      }
    }
  }
